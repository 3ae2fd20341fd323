/**
 * Exports the billing model package and opens every package to runtime reflection.
 */
open module billing.engine.model {
    exports uk.co.pelmedor.crm.billingengine.model;
}
