package hp.tt.core;

/**
 * US English texts for this class
 *
 * @see TTStatusBundle
 */
public class TTStatusBundle_en_US extends TTStatusBundle
{
}
