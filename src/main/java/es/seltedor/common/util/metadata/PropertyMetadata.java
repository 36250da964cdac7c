/*
 * Holds the descriptive and validation metadata of one bean property, typed by its value class T,
 * for use when building and checking input forms. The constructor fixes the id and type and
 * derives default label keys from the id. Setters then adjust the rest, and some of them also
 * change related fields. setMandatory and setLengthValidRange keep minLength and mandatory
 * consistent, and setDomain fills in the layout hints for three domains. Several setters return
 * this so they can be chained, but they return the raw type.
 */
package es.seltedor.common.util.metadata;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.i18n.I18nLabelValue;
import es.seltedor.common.util.i18n.I18nString;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Defines metadata of a bean propery.</p>
 */

public class PropertyMetadata<T> {

    private static final String LABELS_DEFAULT_PREFIX = "labels.PropertyMetadata.";

    private String id = null;
    private Class baseType = null;
    private boolean mandatory = false;
    private boolean hidden = false;
    private boolean readOnly = false;
    private boolean multivalued = false;
    /**
     * Starts as FREE_TEXT, which setDomain treats like any domain without presets and so changes
     * nothing else.
     */
    private PropertyDomain domain = PropertyDomain.FREE_TEXT;
    private int minLength = 0;
    /**
     * Null is kept as null by setLengthValidRange, while a non-null value is never left below
     * minLength.
     */
    private Integer maxLength = null;
    private List<T> defaultValues = null;
    private T minValue = null, maxValue = null;
    private List<I18nLabelValue> validValues = null;
    private I18nString formatPattern = null;
    private I18nString regexpPattern = null;
    private I18nString shortLabel = null;
    private I18nString label = null;
    private I18nString contextHelpLabel = null;
    private I18nString maskHelpLabel = null;
    private I18nString placeholderLabel = null;
    private PropertyComponent uiComponent = null;
    /**
     * Both stay null until setPreferredSize sets them or setDomain supplies a default for one of
     * its preset domains.
     */
    private Integer hSize = null, vSize = null;
    private boolean multilineText = false;


    /**
     * <p>Defines a set of recommendations about property value domain.</p>
     */
    public enum PropertyDomain {
        /**
         * Only PERSON_NAME, DATE and DECIMALNUMBER trigger extra settings in setDomain; the other
         * values are only stored.
         */
        FREE_TEXT,      // Unconstrained value
        PERSON_NAME,
        PHONE,
        EMAIL,
        IP,
        DATE,
        TIME_HHMM,
        NATURALNUMBER,
        DECIMALNUMBER
    }


    /**
     * <p>Defines a set of hints about the DHTML layout component.
     * It is usable for automatic construction of input forms.</p>
     */
    public enum PropertyComponent {
        HIDDEN,
        TEXTBOX,
        TEXTAREA,
        SELECT,
        RADIO_CHECK,
        POPUP_PICKER
    }


    /**
     * <p>Default constructor for required fields.</p>
     *
     * @param id Property id in the bean structure.
     * @param baseType Java type for the property.
     */
    public PropertyMetadata(Class<T> baseType, String id) {
        this.id = id;
        this.baseType = baseType;

        // Each key is the prefix, the id and a suffix: for id "name" the keys are
        // labels.PropertyMetadata.name.shortLabel, .label and .contextHelpLabel, and the id itself
        // is passed as the second argument.
        shortLabel = new I18nString(LABELS_DEFAULT_PREFIX + id + ".shortLabel", id);
        label = new I18nString(LABELS_DEFAULT_PREFIX + id + ".label", id);
        contextHelpLabel = new I18nString(LABELS_DEFAULT_PREFIX + id + ".contextHelpLabel", id);
    }


    public String getId() {
        return id;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        // Only setMandatory(true) raises the minimum to 1, and minLength is never lowered back,
        // so a minimum set earlier stays in place.
        if (mandatory && minLength <= 0) {
            this.minLength = 1;
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isMultivalued() {
        return multivalued;
    }

    public void setMultivalued(boolean multivalued) {
        this.multivalued = multivalued;
    }

    public PropertyDomain getDomain() {
        return domain;
    }

    public void setDomain(PropertyDomain domain) {
        // A null domain is stored here, and the switch on it then throws NullPointerException.
        this.domain = domain;
        // Presets are added but never removed, so a regexp set by PERSON_NAME remains after a
        // later change to another domain. Sizes are filled only when still null, so a
        // setPreferredSize call made before this keeps its values.
        switch (this.domain) {
            case PERSON_NAME:
                // Accepts one or more letters, digits, dots, hyphens, spaces and the listed
                // accented letters.
                setRegexpPattern(new I18nString(null, "^[a-zA-Z0-9\\.\\-áÁéÉíÍóÓúÚñÑüÜçÇ ]+$"));
                setMultivalued(false);
                if (hSize == null) hSize = 50;
                if (vSize == null) vSize = 1;
                setMultilineText(false);
                setUiComponent(PropertyComponent.TEXTBOX);
                break;
            case DATE:
                setMultivalued(false);
                if (hSize == null) hSize = 20;
                if (vSize == null) vSize = 1;
                setMultilineText(false);
                setUiComponent(PropertyComponent.TEXTBOX);
                break;
            // Has no break, so it falls into default, which only breaks; the settings applied are
            // the same as for DATE.
            case DECIMALNUMBER:
                setMultivalued(false);
                if (hSize == null) hSize = 20;
                if (vSize == null) vSize = 1;
                setMultilineText(false);
                setUiComponent(PropertyComponent.TEXTBOX);
            default:
                break;
        }
    }

    public int getMinLength() {
        return minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * Clamps the inputs instead of rejecting them. For (-2, null) this gives min 0 and max null,
     * and mandatory is left untouched. For (5, 3) it gives min 5 and max 5 and forces mandatory
     * true. The mandatory flag is never cleared here.
     */
    public PropertyMetadata setLengthValidRange(int minLength, Integer maxLength) {
        this.minLength = minLength < 0 ? 0 : minLength;
        this.maxLength = maxLength  == null ? null : maxLength < this.minLength ? this.minLength : maxLength;
        if (this.minLength > 0) {
            this.mandatory = true;
        }
        return this;
    }

    public List<T> getDefaultValues() {
        return defaultValues;
    }

    public void setDefaultValues(List<T> defaultValues) {
        this.defaultValues = defaultValues;
    }

    /**
     * Works on the list built by setUniqueDefaultValue or set by setDefaultValues.
     */
    public T getUniqueDefaultValue() {
        //Todo: Type enhance
        Object unique = null;

        // A null list and an empty list both mean there is no default value.
        if (defaultValues == null) {
            return null;
        }

        switch (defaultValues.size()) {
            case 0:
                unique = null;
                break;
            case 1:
                unique = defaultValues.get(0);
                break;
            default:
                // More than one default value means no single default exists, so callers must use
                // getDefaultValues for multivalued properties.
                throw new IllegalStateException("Valor por defecto no único");
        }

        // The cast is unchecked, so a list holding another type fails only where the caller uses
        // the result.
        return (T)unique;
    }

    /**
     * Null clears the list to null rather than to an empty list. Any other value replaces the list
     * with a new one-element list, so getUniqueDefaultValue returns that value.
     */
    public PropertyMetadata setUniqueDefaultValue(T defaultValue) {
        if (defaultValue == null) {
            this.defaultValues = null;
            } else {
                this.defaultValues = new ArrayList<>(1);
                this.defaultValues.add(defaultValue);
            }
        return this;
    }

    public T getMinValue() {
        return minValue;
    }

    public T getMaxValue() {
        return maxValue;
    }

    /**
     * Both bounds are stored as given; neither their order nor null is checked.
     */
    public PropertyMetadata setValueValidRange(T minValue, T maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        return this;
    }

    public List<I18nLabelValue> getValidValues() {
        return validValues;
    }

    public void setValidValues(List<I18nLabelValue> validValues) {
        this.validValues = validValues;
    }

    public I18nString getFormatPattern() {
        return formatPattern;
    }

    public void setFormatPattern(I18nString formatPattern) {
        this.formatPattern = formatPattern;
    }

    public I18nString getRegexpPattern() {
        return regexpPattern;
    }

    public void setRegexpPattern(I18nString regexpPattern) {
        this.regexpPattern = regexpPattern;
    }

    public I18nString getShortLabel() {
        return shortLabel;
    }

    public void setShortLabel(I18nString shortLabel) {
        this.shortLabel = shortLabel;
    }

    public I18nString getLabel() {
        return label;
    }

    public void setLabel(I18nString label) {
        this.label = label;
    }

    public I18nString getContextHelpLabel() {
        return contextHelpLabel;
    }

    public void setContextHelpLabel(I18nString contextHelpLabel) {
        this.contextHelpLabel = contextHelpLabel;
    }

    public I18nString getMaskHelpLabel() {
        return maskHelpLabel;
    }

    public void setMaskHelpLabel(I18nString maskHelpLabel) {
        this.maskHelpLabel = maskHelpLabel;
    }

    public I18nString getPlaceholderLabel() {
        return placeholderLabel;
    }

    public void setPlaceholderLabel(I18nString placeholderLabel) {
        this.placeholderLabel = placeholderLabel;
    }

    public Integer getHorizontalSize() {
        return hSize;
    }

    public Integer getVerticalSize() {
        return vSize;
    }

    /**
     * Overwrites both sizes unconditionally, and later setDomain calls keep them because they fill
     * only null sizes.
     */
    public PropertyMetadata setPreferredSize(int hSize, int vSize) {
        this.hSize = hSize;
        this.vSize = vSize;
        return this;
    }

    public boolean isMultilineText() {
        return multilineText;
    }

    public void setMultilineText(boolean multilineText) {
        this.multilineText = multilineText;
    }

    public PropertyComponent getUiComponent() {
        return uiComponent;
    }

    public void setUiComponent(PropertyComponent uiComponent) {
        this.uiComponent = uiComponent;
    }

    /**
     * A String counts as empty according to BasicValidations.isEmpty; any other type counts as
     * empty only when it is null.
     */
    private boolean isEmpty(T val) {
        if (val instanceof String) {
            return BasicValidations.isEmpty((String) val);
        } else {
            if (val == null) {
                return true;
            }
            return false;
        }
    }

    @Override
    public String toString() {
        // Appends every field in declaration order, so a new field needs its own line here to
        // appear in the output.
        final StringBuilder sb = new StringBuilder();
        sb.append("PropertyMetadata");
        sb.append("{id='").append(id).append('\'');
        sb.append(", baseType=").append(baseType);
        sb.append(", mandatory=").append(mandatory);
        sb.append(", hidden=").append(hidden);
        sb.append(", readOnly=").append(readOnly);
        sb.append(", multivalued=").append(multivalued);
        sb.append(", domain=").append(domain);
        sb.append(", minLength=").append(minLength);
        sb.append(", maxLength=").append(maxLength);
        sb.append(", defaultValues=").append(defaultValues);
        sb.append(", minValue=").append(minValue);
        sb.append(", maxValue=").append(maxValue);
        sb.append(", validValues=").append(validValues);
        sb.append(", formatPattern=").append(formatPattern);
        sb.append(", regexpPattern=").append(regexpPattern);
        sb.append(", shortLabel=").append(shortLabel);
        sb.append(", label=").append(label);
        sb.append(", contextHelpLabel=").append(contextHelpLabel);
        sb.append(", maskHelpLabel=").append(maskHelpLabel);
        sb.append(", placeholderLabel=").append(placeholderLabel);
        sb.append(", uiComponent=").append(uiComponent);
        sb.append(", hSize=").append(hSize);
        sb.append(", vSize=").append(vSize);
        sb.append(", multilineText=").append(multilineText);
        sb.append('}');
        return sb.toString();
    }
}
