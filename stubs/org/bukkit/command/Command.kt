// Stand-in for Bukkit's Command: what a plug-in registers with Bukkit.registerCommand.
package org.bukkit.command

abstract class Command(val name: String, val aliases: List<String>) {
    abstract fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean
    abstract fun tabComplete(sender: CommandSender, alias: String, args: Array<String>): List<String>
}
