package ray.mintcat.aboleth.impl.database

import java.util.UUID

/** One user's variables, key to value. */
class AbolethContainer(val uuid: UUID, val source: MutableMap<String, String>)
