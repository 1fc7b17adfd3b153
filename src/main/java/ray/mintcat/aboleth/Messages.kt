/*
 * Helpers that send prefixed chat lines, with the text's & colour codes turned into § codes, and
 * that map a sender to the id that owns its variables. The receiver forms need JvmName because
 * they compile to the same JVM signatures as the top-level functions.
 */
package ray.mintcat.aboleth

import java.util.UUID
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

fun info(sender: CommandSender, text: String) {
    // Only the text is translated: "&aok" becomes "§aok" after the grey prefix.
    sender.sendMessage("§8[§fAboleth§8] §7${text.replace('&', '§')}")
}

fun error(sender: CommandSender, text: String) {
    sender.sendMessage("§8[§cAboleth§8] §c错误: §7${text.replace('&', '§')}")
}

@JvmName("infoTo")
fun CommandSender.info(text: String) = info(this, text)

@JvmName("errorTo")
fun CommandSender.error(text: String) = error(this, text)

/** A player's own id; any other sender, such as the console, stands for the server. */
fun uniqueId(sender: CommandSender): UUID = (sender as? Player)?.uniqueId ?: Aboleth.server

@JvmName("uniqueIdOf")
fun CommandSender.uniqueId() = uniqueId(this)

fun String.toConsole() = info(Bukkit.getConsoleSender(), this)
