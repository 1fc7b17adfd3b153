/*
 * Checks the scheduled tasks. Each test writes a task file, into tasks.yml or the tasks folder,
 * loads it through TaskManager and runs the task by hand until the variables set by its Kether
 * actions appear. After each test, unload empties tasks.yml, deletes the folder and loads again,
 * so no task carries into the next test.
 */
package ray.mintcat.aboleth

import java.io.File
import java.time.LocalTime
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.bukkit.Bukkit
import ray.mintcat.aboleth.TestServer.alex
import ray.mintcat.aboleth.TestServer.steve
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.impl.AbolethOther
import ray.mintcat.aboleth.impl.task.TaskManager

class TaskTest {

    @AfterTest
    fun unload() {
        TestServer.write("tasks.yml", "")
        File(TestServer.dataFolder, "tasks").deleteRecursively()
        TaskManager.config.reload()
        // Reloading the config first makes load read the emptied file.
        TaskManager.load()
    }

    /** Runs [task] every 100 ms, for two seconds at most, until [done]. */
    private fun until(task: () -> Unit, done: () -> Boolean) {
        // The loop repeats because a task fires only once its period has passed; done is checked
        // after each pause.
        repeat(20) {
            task()
            Thread.sleep(100)
            if (done()) return
        }
    }

    @Test
    fun `a player task from tasks yml runs for each online player once its period has passed`() {
        TestServer.write("tasks.yml", """
            Player_Task:
              visit:
                period: 1
                action: [ 'aboleth edit @self visited set <player>' ]
        """)
        TaskManager.config.reload()
        TaskManager.load()
        val visited = { listOf(steve, alex).map { AbolethAPI[it.uniqueId, "visited", ""] } }
        // <player> in the action becomes each player's name.
        until(TaskManager::playerTask) { visited() == listOf("Steve", "Alex") }
        assertEquals(listOf("Steve", "Alex"), visited())
    }

    @Test
    fun `a server task from the tasks folder runs its three kinds of action`() {
        TestServer.write("tasks/server.yml", """
            Server_Task:
              bank:
                period: 1
                player_action: [ 'aboleth edit @self paid set yes' ]
                server_action: [ 'aboleth edit @server bank set open' ]
                must_action: [ 'aboleth set owner <server>' ]
        """)
        TaskManager.load()
        val done = { listOf(AbolethAPI[steve.uniqueId, "paid", ""], AbolethAPI[Aboleth.server, "bank", ""], AbolethAPI[Aboleth.server, "owner", ""]) }
        // Only owner is waited on; the last assertion then expects all three values.
        until(TaskManager::serverTask) { done()[2].isNotEmpty() }
        // <server> is written as the server's id in text form.
        assertEquals(listOf("yes", "open", Aboleth.server.toString()), done())
    }

    @Test
    fun `a time task runs once a day after its time`() {
        // An hour before now with a later minute: the time has passed though its minute has not.
        val now = LocalTime.now()
        // At 14:30, for example, the time is 13:31: its hour has passed though its minute has not.
        // At hour 0 or minute 59 that shift would go out of range, so 00:00 is used instead.
        val time = if (now.hour == 0 || now.minute == 59) "00:00" else "%02d:%02d".format(now.hour - 1, now.minute + 1)
        TestServer.write("tasks/time.yml", """
            Time_Task:
              daily:
                time: '$time'
                player_action: [ 'aboleth edit @self daily add 1' ]
        """)
        TaskManager.load()
        // The timer runs twice on the main thread, yet daily must end at 1, showing it fires once
        // a day.
        repeat(2) { Bukkit.mainThread.submit(TaskManager::timer).get() }
        assertEquals("1", AbolethAPI[alex.uniqueId, "daily", ""])
        // The server records today's date under TimeTask_daily.
        assertEquals(AbolethOther.now(), AbolethAPI[Aboleth.server, "TimeTask_daily", ""])
    }

    @Test
    fun `Task enable false turns the tasks off`() {
        TestServer.write("config.yml", "Task: { enable: false }")
        Aboleth.config.reload()
        TestServer.write("tasks/off.yml", "Player_Task: { off: { period: 1, action: [ 'aboleth edit @self off set 1' ] } }")
        // The tasks load while enable is false. The setting is then restored so later tests still
        // load theirs.
        TaskManager.load()
        TestServer.write("config.yml", "Task: { enable: true }")
        Aboleth.config.reload()
        // The off task must not be among the loaded player tasks.
        assertTrue(TaskManager.playerTasks.none { it.id == "off" })
    }
}
