package com.midera.HAModel;

import java.io.Serializable;

/**
 * Base of every data model. Serializable, so models can travel in Bundles and Intents.
 */
public class HAModel implements Serializable {
}
