/*
 * Checks that both URL mappers, built by Guice with no modules, turn one project page into API,
 * wiki and tags URLs.
 */
package uk.q3c.build.gitplus.remote

import com.google.inject.Guice
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import uk.q3c.build.gitplus.remote.github.GitHubUrlMapper
import uk.q3c.build.gitplus.remote.gitlab.GitLabUrlMapper

class UrlMapperTest {

    @Test
    fun mapsProjectUrlToApiWikiAndTagsUrls() {
        val injector = Guice.createInjector()
        val gitHub = injector.getInstance(GitHubUrlMapper::class.java)
        gitHub.projectUrl = "https://github.com/a/b"
        // GitHub's expected API URL is fixed, while the wiki and tags URLs just append to
        // projectUrl.
        assertEquals(listOf("https://api.github.com", "https://github.com/a/b/wiki", "https://github.com/a/b/tags"),
            listOf(gitHub.getApiUrl(), gitHub.getWikiUrl(), gitHub.getTagsUrl()))
        assertEquals("https://status.github.com/api/status.json", GitHubUrlMapper.STATUS_API_URL)

        val gitLab = injector.getInstance(GitLabUrlMapper::class.java)
        gitLab.projectUrl = "https://gitlab.com/a/b/c"
        // GitLab's expectations depart from the base defaults: wikis rather than wiki, a trailing
        // slash on tags, and an API URL built from only the scheme and host of projectUrl.
        assertEquals(listOf("https://gitlab.com/api/v4", "https://gitlab.com/a/b/c/wikis", "https://gitlab.com/a/b/c/tags/"),
            listOf(gitLab.getApiUrl(), gitLab.getWikiUrl(), gitLab.getTagsUrl()))
    }
}
