package uk.q3c.build.gitplus

import com.google.inject.Guice
import org.gitlab4j.api.models.Group
import org.gitlab4j.api.models.Project
import stubs.GitLabStandIn
import uk.q3c.build.gitplus.remote.NamespaceProject
import uk.q3c.build.gitplus.remote.ServiceProvider
import uk.q3c.build.gitplus.remote.github.GitHubUrlMapper
import uk.q3c.build.gitplus.remote.gitlab.DefaultGitLabGroupCreator
import uk.q3c.build.gitplus.remote.gitlab.DefaultGitLabProjectCreator
import uk.q3c.build.gitplus.remote.gitlab.GitLabUrlMapper
import uk.q3c.build.gitplus.remote.gitlab.standInGitLabRemote
import uk.q3c.build.gitplus.util.PropertiesResolver

// The README's example; the stand-in accepts the token the library finds
fun main() {
    val resolver = PropertiesResolver()
    // Added before the environment, so a token in the gradle file wins over
    // GITLAB_API_TOKEN_ISSUE_CREATE.
    resolver.useGradleFile()
    resolver.useEnvironmentVariables()
    // Throws NoSuchElementException naming gitlabApiTokenIssueCreate when neither source has it.
    val standIn = GitLabStandIn(resolver.apiTokenIssueCreate(ServiceProvider.GITLAB), "me").start()
    val query = standInGitLabRemote(standIn.baseUrl).query
    val injector = Guice.createInjector()
    val groups = injector.getInstance(DefaultGitLabGroupCreator::class.java)
    val projects = injector.getInstance(DefaultGitLabProjectCreator::class.java)
    val top = groups.create(Group().withName("tools").withPath("tools"), query.gitLab)
    val sub = groups.create(top.id, Group().withName("build").withPath("build"), query.gitLab)
    val byId = projects.create(sub.id, Project().withPath("gitplus"), query.gitLab)
    val whole = projects.create(Project().withName("notes").withDefaultBranch("develop").withWikiEnabled(false), query.gitLab)
    println("created ${sub.fullPath} under id ${sub.parentId}, ${byId.pathWithNamespace}, ${whole.pathWithNamespace} (${whole.defaultBranch}, wiki ${whole.wikiEnabled})")
    println("groups ${query.groups().map { it.fullPath }}, root groups ${query.rootGroups().map { it.fullPath }}")
    println("found ids ${query.groupFromPath("tools/build").id} ${query.projectFromPath("tools/build", "gitplus").id} ${query.projectFromPath(NamespaceProject("me", "notes")).id}")
    println("exists: tools ${query.groupExists("tools")}, missing ${query.groupExists("missing")}")
    try {
        query.groupFromPath("")
    } catch (e: IllegalArgumentException) {
        println("groupFromPath(\"\") refused: ${e.message}")
    }
    println("current user ${query.currentUser().username}, API status ${query.apiStatus()}")
    standIn.stop()
    val gitLab = injector.getInstance(GitLabUrlMapper::class.java)
    gitLab.projectUrl = byId.webUrl
    println("GitLab ${gitLab.getApiUrl()} ${gitLab.getWikiUrl()} ${gitLab.getTagsUrl()}")
    val gitHub = injector.getInstance(GitHubUrlMapper::class.java)
    gitHub.projectUrl = "https://github.com/me/gitplus"
    println("GitHub ${gitHub.getApiUrl()} ${gitHub.getWikiUrl()} ${gitHub.getTagsUrl()} ${GitHubUrlMapper.STATUS_API_URL}")
}
