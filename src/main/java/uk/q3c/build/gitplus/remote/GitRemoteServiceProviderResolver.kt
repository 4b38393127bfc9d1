/*
 * Guice can build this through its empty injectable constructor; it has no members.
 */
package uk.q3c.build.gitplus.remote

import com.google.inject.Inject

class GitRemoteServiceProviderResolver @Inject constructor()
