/*
 * One leaderboard entry: a player id as a string, a value as text, and a 0-based place.
 */
package ray.mintcat.aboleth.impl.rank

data class RankData(val user:String, val value: String,val top:Int)
