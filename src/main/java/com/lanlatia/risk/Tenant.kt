/*
 * Identifies a tenant by name, with SCALE predefined; as a data class, Tenant("SCALE") equals
 * SCALE.
 */
package com.lanlatia.risk

data class Tenant(val name: String) {
    companion object {
        val SCALE = Tenant("SCALE")
    }
}
