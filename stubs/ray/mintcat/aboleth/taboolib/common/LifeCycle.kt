// Stand-in for TabooLib's LifeCycle: the stages at which @Awake methods run.
package ray.mintcat.aboleth.taboolib.common

enum class LifeCycle { ENABLE, ACTIVE, DISABLE }
