/*
 * A name/value pair for an HTTP header; as a data class it compares by both fields.
 */
package com.lanlatia.risk

data class Header(val name: String, val value: String)
