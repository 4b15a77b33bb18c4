/*
 * Assembles a rules engine named "Configuration". It holds a RuleProcessor built from a
 * ConditionEvaluator and a store of named value converters, an ActionQueue tied to the given
 * ExtensionApi, an empty rule list, and a ready flag that starts false. The constructor is the
 * class's only code: it wires these parts and keeps them in fields.
 */
package app.rules;

import app.rules.actions.ActionQueue;
import app.rules.core.ConditionEvaluator;
import app.rules.engine.RuleProcessor;
import app.rules.store.MapStore;
import app.util.TextChecks;

import com.adobe.marketing.mobile.ExtensionApi;

import java.util.ArrayList;
import java.util.HashMap;

public final class RulesEngine {

    public final String name;
    public final ActionQueue evaluator;
    public final ArrayList rules;
    public final RuleProcessor extensionWrapper;
    public final ExtensionApi extensionApi;
    public boolean ready;

    public RulesEngine(ExtensionApi extensionApi) {
        ConditionEvaluator typeConverter;
        MapStore substitutionConverters;
        RuleProcessor extensionWrapper;
        ActionQueue evaluator;
        ArrayList rules;

        typeConverter = new ConditionEvaluator();

        substitutionConverters = new MapStore();
        // The map is assigned before any put, so the store starts from a fresh HashMap. Each key,
        // such as "int", is bound to the shared TypeConverter2 whose kind matches it; intConverter
        // has kind 1.
        substitutionConverters.map = new HashMap();
        substitutionConverters.put("urlenc", TypeConverter2.urlEncodeConverter);
        substitutionConverters.put("int", TypeConverter2.intConverter);
        substitutionConverters.put("string", TypeConverter2.stringConverter);
        substitutionConverters.put("double", TypeConverter2.doubleConverter);
        substitutionConverters.put("bool", TypeConverter2.boolConverter);

        extensionWrapper = new RuleProcessor(typeConverter, substitutionConverters);
        evaluator = new ActionQueue(extensionApi);

        // The list starts empty, and nothing in this constructor adds rules to it.
        rules = new ArrayList();
        this.rules = rules;

        // ready is the one non-final field and stays false after construction.
        this.ready = false;

        if (TextChecks.isNullOrEmpty("Configuration")) {
            throw new IllegalArgumentException("LaunchRulesEngine cannot have a null/empty name");
        }

        this.name = "Configuration";
        this.evaluator = evaluator;
        this.extensionApi = extensionApi;
        this.extensionWrapper = extensionWrapper;
    }
}
