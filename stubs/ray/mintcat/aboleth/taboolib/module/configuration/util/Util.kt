// Stand-in for TabooLib's configuration helpers.
package ray.mintcat.aboleth.taboolib.module.configuration.util

import ray.mintcat.aboleth.taboolib.library.configuration.ConfigurationSection

/** The text at [path] with its & colour codes made §. */
fun ConfigurationSection.getStringColored(path: String) = getString(path)?.replace('&', '§')
