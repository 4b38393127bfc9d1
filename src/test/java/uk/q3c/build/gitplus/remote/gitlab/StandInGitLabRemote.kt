package uk.q3c.build.gitplus.remote.gitlab

import com.google.inject.Guice
import com.google.inject.Module
import org.gitlab4j.api.GitLabApi
import uk.q3c.build.gitplus.remote.ServiceProvider
import uk.q3c.build.gitplus.util.PropertiesResolver

// The GitLab remote as a caller creates it with Guice, its client built for the stand-in at baseUrl
fun standInGitLabRemote(baseUrl: String): GitLabRemote {
    val provider = object : GitLabProvider {
        override fun get(propertiesResolver: PropertiesResolver): GitLabApi {
            return GitLabApi(baseUrl, propertiesResolver.apiTokenIssueCreate(ServiceProvider.GITLAB))
        }
    }
    val module = Module { binder -> binder.bind(GitLabProvider::class.java).toInstance(provider) }
    return Guice.createInjector(module).getInstance(DefaultGitLabRemote::class.java)
}
