package ray.mintcat.aboleth.impl.database

import java.io.File
import java.sql.DriverManager
import java.sql.PreparedStatement
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The variables of every user in SQLite: one row a user and key. */
class PlayerDatabase(file: File) {

    private val connection = DriverManager.getConnection("jdbc:sqlite:${file.path}").apply {
        createStatement().use {
            it.executeUpdate("CREATE TABLE IF NOT EXISTS aboleth (user TEXT NOT NULL, key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY (user, key))")
        }
    }

    @Synchronized
    fun get(user: UUID): MutableMap<String, String> =
        query("SELECT key, value FROM aboleth WHERE user = ?", user.toString()).toMap(ConcurrentHashMap())

    @Synchronized
    fun set(user: UUID, key: String, value: String) {
        update("INSERT OR REPLACE INTO aboleth (user, key, value) VALUES (?, ?, ?)", user.toString(), key, value)
    }

    /** Replaces all of the user's rows with [source]. */
    @Synchronized
    fun save(user: UUID, source: Map<String, String>) {
        connection.autoCommit = false
        try {
            update("DELETE FROM aboleth WHERE user = ?", user.toString())
            source.forEach { (key, value) -> set(user, key, value) }
            connection.commit()
        } finally {
            connection.autoCommit = true
        }
    }

    /** The first [number] users by the number in [key], highest first when [desc], as (uuid, value). */
    @Synchronized
    fun limit(key: String, number: Int, desc: Boolean) =
        query("SELECT user, value FROM aboleth WHERE key = ? ORDER BY CAST(value AS REAL) ${if (desc) "DESC" else "ASC"} LIMIT ?", key, number)

    fun close() = connection.close()

    private fun query(sql: String, vararg params: Any) = prepare(sql, params) { statement ->
        statement.executeQuery().use { generateSequence { if (it.next()) it.getString(1) to it.getString(2) else null }.toList() }
    }

    private fun update(sql: String, vararg params: Any) = prepare(sql, params) { it.executeUpdate() }

    /** Runs [run] on [sql] with [params] bound in order. */
    private fun <R> prepare(sql: String, params: Array<out Any>, run: (PreparedStatement) -> R) = connection.prepareStatement(sql).use { statement ->
        params.forEachIndexed { index, param -> statement.setObject(index + 1, param) }
        run(statement)
    }
}
