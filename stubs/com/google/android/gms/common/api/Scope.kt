/* Stand-in for Google Play services' OAuth scope (com.google.android.gms.common.api.Scope). */
package com.google.android.gms.common.api

data class Scope(val scopeUri: String) {
    override fun toString() = scopeUri
}
