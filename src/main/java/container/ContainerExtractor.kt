package container

import extractor.StreamExtractor

/** The extractor of the container format. */
class ContainerExtractor : StreamExtractor
