/*
 * Checks the Kether action and AbolethAPI directly. Scripts run as Steve through KetherShell, edit
 * arithmetic is traced step by step, and a leaderboard built from tops.yml is checked for a user's
 * place and its shown text.
 */
package ray.mintcat.aboleth

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import ray.mintcat.aboleth.TestServer.alex
import ray.mintcat.aboleth.TestServer.steve
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.api.AbolethAction
import ray.mintcat.aboleth.impl.rank.Rank
import ray.mintcat.aboleth.taboolib.common.platform.function.adaptPlayer
import ray.mintcat.aboleth.taboolib.module.kether.KetherShell

class PluginTest {

    /**
     * The one-second wait makes a script that never completes fail the test instead of hanging it.
     */
    private fun kether(script: String) = KetherShell.eval(listOf(script), sender = adaptPlayer(steve)).get(1, TimeUnit.SECONDS)

    @Test
    fun `kether gets and edits the variables of self, server, a uuid or a player`() {
        assertEquals("5", kether("aboleth edit @self kk add 5"))
        // Alex has no kk, so the def 15 applies: 15 - 2.5 = 12.5, which keeps its fraction.
        assertEquals("12.5", kether("aboleth edit @player:Alex kk take 2.5 def 15"))
        assertEquals("world", kether("aboleth edit @server kk hello world"))
        assertEquals("5", kether("aboleth get @uuid:${steve.uniqueId} kk"))
        assertEquals("12.5", AbolethAPI[alex.uniqueId, "kk", ""])
        // The server has no "none" key, so the default 7 comes back.
        assertEquals("7", kether("aboleth get @server none default 7"))
        // A target that can't be found fails the script instead of leaving it waiting.
        assertFailsWith<ExecutionException> { kether("aboleth get @player:Nobody kk") }
        assertFailsWith<ExecutionException> { kether("aboleth edit @uuid:bad kk set 1") }
    }

    @Test
    fun `edit joins the current value or the default with the given one`() {
        val id = steve.uniqueId
        // ak is missing, so the result is 10 + 5 = 15. Then 15 * 2 = 30, 30 / 8 = 3.75, and 3.75 -
        // 4.75 = -1, printed without .0.
        assertEquals("15", AbolethAPI.edit(id, "ak", AbolethAction.ADD, "5", "10"))
        assertEquals("30", AbolethAPI.edit(id, "ak", AbolethAction.MULTIPLY, "2"))
        assertEquals("3.75", AbolethAPI.edit(id, "ak", AbolethAction.DIVIDE, "8"))
        assertEquals("-1", AbolethAPI.edit(id, "ak", AbolethAction.TAKE, "4.75"))
        assertEquals("x", AbolethAPI.edit(id, "ak", AbolethAction.SET, "x"))
    }

    @Test
    fun `leaderboards give a user's place and its text`() {
        TestServer.write("tops.yml", """
            values:
              gold:
                number: 2
                desc: true
                tops:
                  0: '&6First'
                  1: '&7Second'
        """)
        Rank.config.reload()
        AbolethAPI.set(steve.uniqueId, "gold", "20")
        AbolethAPI.set(alex.uniqueId, "gold", "50")
        AbolethAPI.set(Aboleth.server, "gold", "1")
        // The places are rebuilt from the values just stored before any lookup.
        Rank.update()
        // With desc true, Alex's 50 takes place 0 and Steve's 20 takes place 1.
        assertEquals(1, Rank.getValue(steve.uniqueId, "gold"))
        assertEquals("§6First", Rank.getShow(Rank.getValue(alex.uniqueId, "gold"), "gold"))
        // The server's 1 falls outside the two places, so getShow gives null.
        assertNull(Rank.getShow(Rank.getValue(Aboleth.server, "gold"), "gold"))
    }
}
