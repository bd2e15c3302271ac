// Stand-in for uni-app x's DCloudUniFileSystemManager module: the success result of readFile.
package uts.sdk.modules.DCloudUniFileSystemManager

class ReadFileSuccessResult(var data: Any)
