/*
 * Holds four constant float coefficient tables, of lengths 4, 8, 8 and 16, and maps each block
 * type index from 0 to 3 to one of them through tablesByBlockType; the fields are implicitly
 * static and final, but their elements can still be written.
 */
package audio.synthesis.tables;

interface CoefficientTables {

    /**
     * Block type 2; it equals coefs8 with entries 2 to 5 removed.
     */
    float coefs4[] = {
            0.0f,
            -0.433883739f,
            0.642787610f,
            0.342020143f
    };

    /**
     * Block type 0: zero, then three negatives, then four decreasing positives.
     */
    float coefs8[] = {
            0.0f,
            -0.433883739f,
            -0.7818315f,
            -0.974927912f,
            0.984807753f,
            0.866025404f,
            0.642787610f,
            0.342020143f
    };

    /**
     * Block type 3; it is coefs16's entries 0 to 3 followed by its entries 12 to 15.
     */
    float coefsHalf8[] = {
            0.0f,
            -0.207911691f,
            -0.406736643f,
            -0.587785252f,
            0.673695644f,
            0.526432163f,
            0.361241666f,
            0.183749518f
    };

    /**
     * Block type 1: zero, seven negatives growing in magnitude, then eight positives shrinking
     * toward zero.
     */
    float coefs16[] = {
            0.000000000f,
            -0.207911691f,
            -0.406736643f,
            -0.587785252f,
            -0.743144825f,
            -0.866025404f,
            -0.951056516f,
            -0.994521895f,
            0.995734177f,
            0.961825643f,
            0.895163253f,
            0.798017228f,
            0.673695644f,
            0.526432163f,
            0.361241666f,
            0.183749518f
    };

    /**
     * The tables above, looked up by block type index.
     */
    float[][] tablesByBlockType = {
            coefs8,   // 0
            coefs16,  // 1
            coefs4,   // 2
            coefsHalf8, // 3
    };

}
