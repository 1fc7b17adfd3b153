/*
 * Runs the plug-in's commands end to end. Each test types lines through TestServer.run as the
 * console, Steve or Alex, then compares the printed replies with colour codes removed. It also
 * checks values in memory through AbolethAPI.get or in SQLite through stored. All tests share one
 * server and one database, so each test uses its own keys.
 */
package ray.mintcat.aboleth

import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertNull
import org.bukkit.Bukkit
import ray.mintcat.aboleth.TestServer.alex
import ray.mintcat.aboleth.TestServer.console
import ray.mintcat.aboleth.TestServer.run
import ray.mintcat.aboleth.TestServer.steve
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.impl.database.AbolethHandler
import ray.mintcat.aboleth.impl.rank.Rank

class CommandTest {

    /**
     * Reads SQLite directly, past the in-memory container, so null means the value was never
     * written.
     */
    private fun stored(player: org.bukkit.entity.Player, key: String) = AbolethHandler.playerDatabase!!.get(player.uniqueId)[key]

    @Test
    fun `help lists every sub-command, under an alias too`() {
        assertContains(run(console, "aboleth"), "/aboleth set <key> <value> [target]")
        // The [Steve] prefix shows the reply went to the player who typed it; abo reaches the same
        // command.
        assertContains(run(steve, "abo"), "[Steve] /aboleth editor <key> <value> <action> <default> <target>")
    }

    @Test
    fun `reload reads a changed tops yml again`() {
        TestServer.write("tops.yml", "update: 1234")
        assertEquals(listOf("[Aboleth] 配置文件重载完毕!"), run(console, "aboleth reload"))
        // The 0 default would show that the reload did not read the new file.
        assertEquals(1234, Rank.config.getLong("update", 0))
    }

    @Test
    fun `get tells the own value or a target's`() {
        run(steve, "aboleth set gk 7")
        // Without a target, get reads the sender's own variables.
        assertEquals(listOf("[Steve] [Aboleth] 你的 gk 变量为 7"), run(steve, "aboleth get gk"))
        assertEquals(listOf("[Aboleth] Steve 的 gk 变量为 7"), run(console, "aboleth get gk Steve"))
        // Alex never set gk, so the reply carries the 不存在 default.
        assertEquals(listOf("[Aboleth] Alex 的 gk 变量为 不存在"), run(console, "aboleth get gk Alex"))
    }

    @Test
    fun `set stores the own value or a target's, with p as a space`() {
        run(alex, "aboleth set sk one")
        // <p> becomes a space before storing, in memory and in SQLite alike.
        run(console, "aboleth set motto a<p>b Steve")
        assertEquals("one", stored(alex, "sk"))
        assertEquals("a b", AbolethAPI[steve.uniqueId, "motto", ""])
        assertEquals("a b", stored(steve, "motto"))
    }

    @Test
    fun `edit applies the action and reports the stored value`() {
        run(console, "aboleth edit ek 5 add Steve")
        // The first edit stores 0 + 5 = 5; "+" is the ADD alias, so 5 + 5 = 10.
        assertEquals(listOf("[Aboleth] Steve 的 ek 变量设置为 10"), run(console, "aboleth edit ek 5 + Steve"))
        assertEquals("10", stored(steve, "ek"))
    }

    @Test
    fun `the temp edits stay in memory`() {
        assertEquals(listOf("[Aboleth] Alex 的 tk 变量设置为 3"), run(console, "aboleth edittemp tk 3 add Alex"))
        // 2 counts both online players.
        assertEquals(listOf("[Aboleth] 已修改 2 名在线玩家的 mk 变量"), run(console, "aboleth editmotemp mk 4 set"))
        assertEquals("3", AbolethAPI[alex.uniqueId, "tk", ""])
        assertEquals("4", AbolethAPI[steve.uniqueId, "mk", ""])
        // Temp edits change only the container, so the database has no row.
        assertNull(stored(alex, "tk"))
        assertNull(stored(steve, "mk"))
    }

    @Test
    fun `editmo edits every online player`() {
        run(console, "aboleth editmo mo 2 set")
        // set 2 then * 3 gives 6 for each player, a whole number printed without .0.
        run(console, "aboleth editmo mo 3 *")
        assertEquals(listOf("6", "6"), Bukkit.getOnlinePlayers().map { stored(it, "mo") })
    }

    @Test
    fun `editor starts from the default where the key is missing`() {
        // The key is missing, so it starts from the default 100: 100 + 5 = 105. The second run
        // adds to the stored 105, giving 110.
        assertEquals(listOf("[Aboleth] Steve 的 dk 变量设置为 105"), run(console, "aboleth editor dk 5 add 100 Steve"))
        run(console, "aboleth editor dk 5 add 100 Steve")
        assertEquals("110", stored(steve, "dk"))
    }

    @Test
    fun `list shows the own or a target's variables, null values hidden`() {
        run(console, "aboleth set zz1 null Alex")
        run(console, "aboleth set zz2 shown Alex")
        val own = run(alex, "aboleth list")
        assertContains(own, "[Alex] [Aboleth]  - zz2: shown")
        // The first line of each reply is left out; the rest must match once the player prefix is
        // removed.
        assertEquals(own.map { it.removePrefix("[Alex] ") }.drop(1), run(console, "aboleth list Alex").drop(1))
        // zz1 holds null, so it must not appear in any line.
        assertEquals(0, own.count { "zz1" in it })
    }

    @Test
    fun `clear empties the own or a target's variables, and they stay cleared`() {
        run(console, "aboleth set ck 1 Steve")
        // The console's variables belong to the server id.
        run(console, "aboleth set ck 1 server")
        assertEquals(listOf("[Aboleth] 目标的变量已全部删除"), run(console, "aboleth clear Steve"))
        // Sent by the console without a target, clear empties the server's variables.
        assertEquals(listOf("[Aboleth] 你的变量已全部删除"), run(console, "aboleth clear"))
        run(steve, "aboleth update x")
        run(console, "aboleth update x")
        // The update commands before this re-read SQLite, so the keys must be gone there too, not
        // only in memory.
        assertEquals("none", AbolethAPI[steve.uniqueId, "ck", "none"])
        assertEquals("none", AbolethAPI[Aboleth.server, "ck", "none"])
    }

    @Test
    fun `save keeps a temp value and update drops an unsaved one`() {
        run(console, "aboleth edittemp vk 1 set Steve")
        // save writes the whole container, so vk 1 reaches the database.
        assertEquals(listOf("[Steve] [Aboleth] 变量已保存"), run(steve, "aboleth save x"))
        run(console, "aboleth edittemp vk 2 set Steve")
        // update re-reads the database, dropping the unsaved 2 and restoring 1.
        assertEquals(listOf("[Aboleth] Steve 的 变量已更新"), run(console, "aboleth update x Steve"))
        assertEquals("1", AbolethAPI[steve.uniqueId, "vk", ""])
        run(console, "aboleth edittemp vk 3 set Steve")
        run(console, "aboleth save x Steve")
        run(steve, "aboleth update x")
        // Saved by the console on Steve's behalf, 3 survives Steve's own update.
        assertEquals("3", AbolethAPI[steve.uniqueId, "vk", ""])
    }

    @Test
    fun `positive lists lowest first and reverse highest first`() {
        run(console, "aboleth set rk 3 Steve")
        run(console, "aboleth set rk 7 Alex")
        // positive numbers places from 0, lowest first: Steve's 3 before Alex's 7.
        assertEquals(listOf("[Aboleth] 关于rk的排序[正序]:", "[Aboleth] 0: Steve -> 3", "[Aboleth] 1: Alex -> 7"), run(console, "aboleth positive rk 5"))
        // With a limit of 1, reverse keeps only the highest value.
        assertEquals(listOf("[Aboleth] 关于rk的排序[倒序]:", "[Aboleth] 0: Alex -> 7.0"), run(console, "aboleth reverse rk 1"))
    }

    @Test
    fun `completion offers player names with server, and the action aliases`() {
        // Target completion adds server to the online names.
        assertEquals(setOf("Steve", "Alex", "server"), Bukkit.tabComplete(console, "aboleth list ").toSet())
        // The action node offers every alias in enum order.
        assertEquals(listOf("set", "=", "add", "+", "take", "-", "multiply", "*", "divide", "/"), Bukkit.tabComplete(console, "aboleth edit k 1 "))
        // A single word completes against registered names that start with it.
        assertEquals(listOf("reload", "reverse"), Bukkit.tabComplete(console, "aboleth re"))
    }

    @Test
    fun `an unknown target or action is refused`() {
        assertEquals(listOf("[Aboleth] 错误: 目标 Nobody 不存在"), run(console, "aboleth edit uk 1 add Nobody"))
        assertEquals(listOf("[Aboleth] 错误: 动作 pow 不存在"), run(console, "aboleth editor uk 1 pow 0 Steve"))
        assertEquals(listOf("[Aboleth] 错误: 目标 Nobody 不存在"), run(console, "aboleth get uk Nobody"))
        // None of the refused commands may write uk.
        assertNull(stored(steve, "uk"))
    }
}
