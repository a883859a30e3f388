/*
 * Stateless binding model with no requests; detachView has nothing to release.
 */
package com.draneria.pharmacist.login.model

import com.draneria.pharmacist.login.contract.WeChatBindingContract

class WeChatBindingModel : WeChatBindingContract.Model {
    override fun detachView() {}
}
