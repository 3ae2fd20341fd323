/**
 * Exports the model package and opens every package to reflection at runtime.
 */
open module payment.management.service.model {
    exports uk.co.pelmedor.crm.payment.management.service.model;
}
