// Stand-in for TabooLib's ConfigurationSection: YAML values read on dotted paths.
package ray.mintcat.aboleth.taboolib.library.configuration

open class ConfigurationSection(protected var root: Map<*, *>) {

    /** A key is matched by its text, so the number key 0 is found as "0". */
    private fun find(path: String): Any? = path.split('.').fold<String, Any?>(root) { node, part ->
        (node as? Map<*, *>)?.entries?.find { it.key.toString() == part }?.value
    }

    /** The keys of this section itself; only the shallow form is asked for. */
    fun getKeys(deep: Boolean): Set<String> = root.keys.map { it.toString() }.toSet()

    fun getString(path: String): String? = find(path)?.toString()

    fun getInt(path: String, def: Int = 0) = getString(path)?.toIntOrNull() ?: def

    fun getLong(path: String, def: Long = 0) = getString(path)?.toLongOrNull() ?: def

    fun getBoolean(path: String, def: Boolean = false) = getString(path)?.toBooleanStrictOrNull() ?: def

    fun getStringList(path: String) = (find(path) as? List<*>)?.map { it.toString() } ?: emptyList()

    fun getConfigurationSection(path: String) = (find(path) as? Map<*, *>)?.let(::ConfigurationSection)
}
