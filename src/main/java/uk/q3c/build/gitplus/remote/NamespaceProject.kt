/*
 * Value pair of namespace and project paths, compared by both fields.
 */
package uk.q3c.build.gitplus.remote

data class NamespaceProject(val namespace: String, val project: String)
