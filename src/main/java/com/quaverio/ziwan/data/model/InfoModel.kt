/*
 * A plain record of five strings: Bank, Id, Name, No and Phone.
 */
package com.quaverio.ziwan.data.model

data class InfoModel(val Bank: String, val Id: String, val Name: String, val No: String, val Phone: String)
