/*
 * Health of a remote's API as apiStatus() reports it, GREEN or RED.
 */
package uk.q3c.build.gitplus.remote

enum class RemoteStatus {
    GREEN, RED
}
