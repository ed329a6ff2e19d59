// Stand-in for the StringFog runtime (com.vapro.vae.stringfog), which no registry here serves: it decodes nothing.
package com.vapro.vae.stringfog

object StringFogRuntime {
    /** Always answers an empty string; the obfuscated texts are not decoded. */
    @JvmStatic
    fun decrypt(data: ByteArray, key: String, mode: String): String = ""
}
