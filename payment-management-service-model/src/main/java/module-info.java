/**
 * Open, so reflection-based libraries can reach this module's records at runtime.
 */
open module payment.management.service.model {
    exports uk.co.pelmedor.crm.payment.management.service.model;
}
