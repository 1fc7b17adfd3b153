// Stand-in for Bukkit's CommandSender: only what the plug-in calls.
package org.bukkit.command

interface CommandSender {
    val name: String
    fun sendMessage(message: String)
}
