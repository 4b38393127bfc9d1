/*
 * Builds a gitlab4j client for gitlab.com. It uses the token that the properties resolver returns
 * for GitLab issue creation.
 */
package uk.q3c.build.gitplus.remote.gitlab

import org.gitlab4j.api.GitLabApi
import uk.q3c.build.gitplus.remote.ServiceProvider
import uk.q3c.build.gitplus.util.PropertiesResolver

class DefaultGitLabProvider : GitLabProvider {
    override fun get(propertiesResolver: PropertiesResolver): GitLabApi {
        return create(propertiesResolver.apiTokenIssueCreate(ServiceProvider.GITLAB))
    }

    fun create(oauthKey: String): GitLabApi {
        return GitLabApi("https://gitlab.com", oauthKey)
    }

}
