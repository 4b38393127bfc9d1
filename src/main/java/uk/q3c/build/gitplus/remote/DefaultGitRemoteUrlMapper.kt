package uk.q3c.build.gitplus.remote

/**
 * Maps a repository's web page, projectUrl, to its other URLs, by default in GitHub's layout.
 */
abstract class DefaultGitRemoteUrlMapper(gitRemoteServiceProviderResolver: GitRemoteServiceProviderResolver) {

    var projectUrl: String = ""

    abstract fun getApiUrl(): String

    open fun getWikiUrl(): String {
        return "$projectUrl/wiki"
    }

    open fun getTagsUrl(): String {
        return "$projectUrl/tags"
    }
}
