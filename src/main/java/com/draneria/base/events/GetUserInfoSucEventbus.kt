package com.draneria.base.events

/**
 * Posted when the user info has been loaded (userid of the pharmacist) or the user has left
 * (empty userid).
 */
class GetUserInfoSucEventbus(val userid: String)
