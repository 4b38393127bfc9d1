/*
 * Contract for creating a GitLab group, either at top level or under a parent group given by its
 * numeric id.
 */
package uk.q3c.build.gitplus.remote.gitlab

import org.gitlab4j.api.GitLabApi
import org.gitlab4j.api.models.Group

interface GitLabGroupCreator {

    fun create(group: Group, gitLab: GitLabApi): Group

    fun create(parentGroup: Int, group: Group, gitLab: GitLabApi): Group
}
