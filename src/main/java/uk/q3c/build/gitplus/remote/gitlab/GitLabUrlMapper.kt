/*
 * Adapts the default remote URL mapper to GitLab. The API base is GitLab's v4 API, and the wiki
 * and tags pages are built by appending to the inherited projectUrl.
 */
package uk.q3c.build.gitplus.remote.gitlab

import com.google.inject.Inject
import uk.q3c.build.gitplus.remote.DefaultGitRemoteUrlMapper
import uk.q3c.build.gitplus.remote.GitRemoteServiceProviderResolver

class GitLabUrlMapper @Inject constructor(gitRemoteServiceProviderResolver: GitRemoteServiceProviderResolver) : DefaultGitRemoteUrlMapper(gitRemoteServiceProviderResolver) {

    override fun getApiUrl(): String {
        return "https://gitlab.com/api/v4"
    }

    override fun getWikiUrl(): String {
        return "$projectUrl/wikis"
    }

    override fun getTagsUrl(): String {
        // Unlike the wiki URL, this one keeps a trailing slash.
        return "$projectUrl/tags/"
    }

}
