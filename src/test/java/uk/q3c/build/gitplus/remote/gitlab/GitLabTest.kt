package uk.q3c.build.gitplus.remote.gitlab

import org.gitlab4j.api.GitLabApiException
import org.gitlab4j.api.models.Group
import org.gitlab4j.api.models.Project
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import stubs.GitLabStandIn
import uk.q3c.build.gitplus.gitplus.GitPlusException
import uk.q3c.build.gitplus.remote.NamespaceProject
import uk.q3c.build.gitplus.remote.RemoteStatus
import uk.q3c.build.gitplus.util.PropertiesResolver

// surefire sets the token to test-token
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class GitLabTest {
    private val standIn = GitLabStandIn("test-token", "tester").start()
    private val refusingStandIn = GitLabStandIn("other-token", "other").start()
    private val query = standInGitLabRemote(standIn.baseUrl).query
    private val refusedQuery = standInGitLabRemote(refusingStandIn.baseUrl).query
    private val groupCreator = DefaultGitLabGroupCreator()
    private val projectCreator = DefaultGitLabProjectCreator()

    @AfterAll
    fun stopStandIns() {
        standIn.stop()
        refusingStandIn.stop()
    }

    private fun group(path: String): Group {
        return Group().withName(path).withPath(path)
    }

    @Test
    fun createsGroupAndSubgroupAndFindsThem() {
        val parent = groupCreator.create(group("parent"), query.gitLab)
        val child = groupCreator.create(parent.id, group("child"), query.gitLab)
        assertEquals("parent/child", child.fullPath)
        assertEquals(parent.id, child.parentId)
        assertTrue(query.groups().map { it.fullPath }.containsAll(listOf("parent", "parent/child")))
        val roots = query.rootGroups().map { it.fullPath }
        // rootGroups() keeps only top-level groups, so the subgroup must be absent from it.
        assertTrue("parent" in roots && "parent/child" !in roots)
        assertEquals(child.id, query.groupFromPath("parent/child").id)
        assertTrue(query.groupExists("parent/child"))
    }

    @Test
    fun takenPathMissingGroupAndEmptyPathFail() {
        groupCreator.create(group("taken"), query.gitLab)
        assertTrue(assertThrows<GitPlusException> { groupCreator.create(group("taken"), query.gitLab) }.cause is GitLabApiException)
        // groupFromPath throws on a 404, while groupExists turns the same miss into false.
        assertEquals(404, assertThrows<GitLabApiException> { query.groupFromPath("missing") }.httpStatus)
        assertEquals(false, query.groupExists("missing"))
        // refused before any request, which would fail with 401
        assertThrows<IllegalArgumentException> { refusedQuery.groupFromPath("") }
    }

    @Test
    fun createsProjectsAndFindsThem() {
        val team = groupCreator.create(group("team"), query.gitLab)
        val tool = projectCreator.create(team.id, Project().withPath("tool"), query.gitLab)
        val notes = projectCreator.create(Project().withName("notes").withDefaultBranch("dev").withWikiEnabled(false), query.gitLab)
        assertEquals("team/tool", tool.pathWithNamespace)
        assertEquals("dev", notes.defaultBranch)
        assertEquals(false, notes.wikiEnabled)
        assertEquals(tool.id, query.projectFromPath("team", "tool").id)
        assertEquals(notes.id, query.projectFromPath(NamespaceProject("tester", "notes")).id)
        assertEquals(404, assertThrows<GitLabApiException> { query.projectFromPath("team", "missing") }.httpStatus)
    }

    @Test
    fun currentUserApiStatusAndRefusedToken() {
        assertEquals("tester", query.currentUser().username)
        assertEquals(RemoteStatus.GREEN, query.apiStatus())
        assertEquals(401, assertThrows<GitLabApiException> { refusedQuery.currentUser() }.httpStatus)
    }

    @Test
    fun providerBuildsClientForGitLabComWithTheResolvedToken() {
        val resolver = PropertiesResolver()
        resolver.useEnvironmentVariables()
        // The real provider targets gitlab.com and takes its token from the resolver, here the
        // environment's test-token.
        val gitLab = DefaultGitLabProvider().get(resolver)
        assertEquals("https://gitlab.com", gitLab.gitLabServerUrl)
        assertEquals("test-token", gitLab.authToken)
    }
}
