// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.base

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/**
 * The class given for type parameter [index] of [base] somewhere below it in the class hierarchy
 * of [obj] (type variables passed through intermediate generic classes are followed).
 */
internal fun typeArgumentOf(obj: Any, base: Class<*>, index: Int): Class<*> {
    val chain = ArrayList<Class<*>>()
    var c: Class<*>? = obj.javaClass
    while (c != null && c != base) {
        chain.add(c)
        c = c.superclass
    }
    require(c == base) { "${obj.javaClass.name} does not extend ${base.name}" }
    // Walk from the top (just below base) downwards, resolving type variables as we go.
    var target: Type = (chain.last().genericSuperclass as ParameterizedType).actualTypeArguments[index]
    for (i in chain.size - 2 downTo 0) {
        val variable = target as? TypeVariable<*> ?: break
        val owner = chain[i + 1]
        val pos = owner.typeParameters.indexOfFirst { it.name == variable.name }
        val sup = chain[i].genericSuperclass as? ParameterizedType ?: break
        target = sup.actualTypeArguments[pos]
    }
    return when (target) {
        is Class<*> -> target
        is ParameterizedType -> target.rawType as Class<*>
        else -> error("Cannot resolve type argument $index of ${base.name} for ${obj.javaClass.name}")
    }
}
