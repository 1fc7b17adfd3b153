// Stand-in for TabooLib's configuration module: YAML files through snakeyaml, and the @Config
// fields that BukkitPlugin fills.
package ray.mintcat.aboleth.taboolib.module.configuration

import java.io.File
import org.yaml.snakeyaml.Yaml
import ray.mintcat.aboleth.taboolib.common.platform.function.dataFolder
import ray.mintcat.aboleth.taboolib.library.configuration.ConfigurationSection

/** The field gets the named file of the data folder, copied from the plug-in's resources when it is not there. */
@Target(AnnotationTarget.FIELD)
annotation class Config(val value: String = "config.yml")

enum class Type { YAML }

open class Configuration(root: Map<*, *>) : ConfigurationSection(root) {
    companion object {
        fun loadFromFile(file: File, type: Type = Type.YAML) = Configuration(readYaml(file))
    }
}

class ConfigFile(private val file: File) : Configuration(readYaml(file)) {
    fun reload() {
        root = readYaml(file)
    }
}

private fun readYaml(file: File) = file.reader().use { Yaml().load<Any?>(it) } as? Map<*, *> ?: emptyMap<Any, Any>()

internal fun loadConfig(name: String): ConfigFile {
    val file = File(dataFolder, name)
    if (!file.exists()) {
        Config::class.java.classLoader.getResourceAsStream(name)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    }
    return ConfigFile(file)
}
