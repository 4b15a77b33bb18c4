package solreza.backend;

/** Holds a MovieExposureIndexSetTask */
public final class ConfigHolder5 {

    /** MovieExposureIndexSetTask */
    public final MovieExposureIndexSetTask config;

    ////////////////////////////////////////////////////////////////
    // Constructor

    /**
     * Constructor
     * @param useCase MovieExposureIndexSetTask
     */
    public ConfigHolder5(final MovieExposureIndexSetTask useCase) {
        // Holds the task reference as given.
        config = useCase;
    }

}
