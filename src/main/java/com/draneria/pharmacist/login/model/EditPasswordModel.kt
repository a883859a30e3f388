/*
 * Stateless edit-password model with no requests; detachView has nothing to release.
 */
package com.draneria.pharmacist.login.model

import com.draneria.pharmacist.login.contract.EditPasswordContract

class EditPasswordModel : EditPasswordContract.Model {
    override fun detachView() {}
}
