/*
 * Builds a FormComponent that pairs the shared ConsentComponentImpl with a form. setForm must be
 * called before build, and each build returns a new FormComponent.
 */
package consent;

import form.FormComponent;

public final class ConsentComponentBuilder implements ComponentBuilder {
    public final ConsentComponentImpl component;
    public UpgradeViewModel form;

    public ConsentComponentBuilder(ConsentComponentImpl consentComponentImpl) {
        super();
        this.component = consentComponentImpl;
    }

    @Override  // consent.ComponentBuilder
    public ConsentComponentBuilder setForm(UpgradeViewModel upgradeViewModel) {
        form = upgradeViewModel;
        return this;
    }

    public FormComponent build() {
        // Calling build without setForm throws IllegalStateException naming the UpgradeViewModel
        // class. setForm returns this so the two calls can be chained.
        if(form == null) {
            throw new IllegalStateException((UpgradeViewModel.class.getCanonicalName() + " must be set"));
        }

        return new FormComponent(component, form);
    }
}
