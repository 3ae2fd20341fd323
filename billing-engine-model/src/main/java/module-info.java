/**
 * Open, so reflection-based libraries can reach this module's records at runtime.
 */
open module billing.engine.model {
    exports uk.co.pelmedor.crm.billingengine.model;
}
