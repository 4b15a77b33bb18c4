/*
 * Ordinal-indexed table that gives SUCCESS case 1 and RETRY case 2 for register-automatically
 * results; every other result constant reads 0. Each entry is guarded, so a constant absent at run
 * time leaves its slot at 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRegisterProductRepository;

public abstract class RegisterResultSwitchMap {
    public static final int[] registerAutomaticallyResultSwitchMap = new int[ClmRegisterProductRepository.RegisterAutomaticallyResult.values().length];

    static {
        try {
            registerAutomaticallyResultSwitchMap[ClmRegisterProductRepository.RegisterAutomaticallyResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            registerAutomaticallyResultSwitchMap[ClmRegisterProductRepository.RegisterAutomaticallyResult.RETRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
