/*
 * Message-less exception; ExceptionMessageMapper shows it as the pick_up_address_not_found info
 * message.
 */
package ru.welnonix.common.error.exception.delivery

class AddressNotFoundException : Exception()
