// Stand-in for Bukkit's JavaPlugin: the class plugin.yml names, given its name and data folder by the server.
package org.bukkit.plugin.java

import java.io.File

abstract class JavaPlugin {
    lateinit var name: String
        internal set
    lateinit var dataFolder: File
        internal set

    open fun onEnable() {}
    open fun onDisable() {}
}
