package ray.mintcat.aboleth.api

import java.util.UUID
import ray.mintcat.aboleth.impl.task.Cooldown

object CooldownAPI {

    /** One cooldown per user and id; see [Cooldown.check]. */
    fun check(uuid: UUID, id: String, tick: Long) = Cooldown.check("$uuid:$id", tick)
}
