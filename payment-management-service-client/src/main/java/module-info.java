/**
 * Open module that exports only the Retrofit client package and reads the payment, event, billing
 * and health model modules.
 */
open module payment.management.service.client {
    requires payment.management.service.model;
    requires event.management.model;
    requires retrofit2;
    requires crm.common.ext.helidon.health;
    requires billing.engine.model;

    exports uk.co.pelmedor.crm.payment.management.service.client;
}
