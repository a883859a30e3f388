/*
 * Carries a single integer, itemNum, as an event's payload.
 */
package com.draneria.base.events

class HomeExamineChangeEventbus(num:Int) {
    val itemNum = num
}
