/*
 * Contract for creating GitLab projects, either by namespace id plus project or from a project
 * model, with a settable GitPlus reference.
 */
package uk.q3c.build.gitplus.remote.gitlab

import org.gitlab4j.api.GitLabApi
import org.gitlab4j.api.models.Project
import uk.q3c.build.gitplus.gitplus.GitPlus

interface GitLabProjectCreator {

    var gitPlus: GitPlus

    fun create(groupId : Int, project: Project, gitLab: GitLabApi): Project

    fun create(project: Project, gitLab: GitLabApi): Project
}
