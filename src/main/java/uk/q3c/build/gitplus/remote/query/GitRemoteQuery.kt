/*
 * Query contract for remotes: look up one group by its full path, or list every group.
 */
package uk.q3c.build.gitplus.remote.query

import org.gitlab4j.api.models.Group

interface GitRemoteQuery {

    fun groupFromPath(fqPath: String): Group

    fun groups(): List<Group>

}
