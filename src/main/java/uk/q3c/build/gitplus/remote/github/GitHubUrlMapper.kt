/*
 * Gives the GitHub API base address and a status endpoint. Only the API address is overridden;
 * every other URL comes from the inherited default mapper.
 */
package uk.q3c.build.gitplus.remote.github

import com.google.inject.Inject
import uk.q3c.build.gitplus.remote.DefaultGitRemoteUrlMapper
import uk.q3c.build.gitplus.remote.GitRemoteServiceProviderResolver

class GitHubUrlMapper @Inject constructor(gitRemoteServiceProviderResolver: GitRemoteServiceProviderResolver) : DefaultGitRemoteUrlMapper(gitRemoteServiceProviderResolver) {

    override fun getApiUrl(): String {
        return "https://api.github.com"
    }

    companion object {

        val STATUS_API_URL: String = "https://status.github.com/api/status.json"
    }
}
